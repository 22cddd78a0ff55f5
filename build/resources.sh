#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res and
# manifest beside them), makes R for the app and each AAR's package with Debian's aapt, and
# writes the resource APK and test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  fi
  # androidx AARs (brought by Firebase and Maps) repeat the support library's resources
  case "$d" in */androidx.*) ;; *) [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res") ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra:com.lanvovia.anyevent" -F $t/app.ap_
root=$(pwd)
case "$t" in /*) root= ;; *) root=$root/ ;; esac
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$root$t/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.tipmedcom.cony.mobile
P
