#!/usr/bin/env bash
# Developer check: compiles every Java source (src/main/java, stubs, R) with javac into a
# private folder, Kotlin classes taken from target/classes, and prints the errors by file.
# Usage: bash build/check.sh OUTDIR [grep-pattern-for-files]
# Needs `mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test` once.
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:?outdir}; pat=${2:-.}
mkdir -p "$out"
# Kotlin first (and aapt's R): one Maven at a time in this tree
flock /tmp/mvn.lock mvn -q -o -B process-sources > "$out/mvn.log" 2>&1 || echo "mvn process-sources failed: see $out/mvn.log"
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > "$out/sources.txt"
javac -Xprefer:source -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" \
  -processorpath "$(ls ~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar ~/.m2/repository/com/github/bumptech/glide/{compiler,annotations}/4.8.0/*.jar | paste -sd:)" \
  -proc:full @"$out/sources.txt" > "$out/javac.log" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' "$out/javac.log" | grep -E "$pat" > "$out/errors.txt"
echo "errors: $(wc -l < "$out/errors.txt") (all: $(grep -cE '\.java:[0-9]+: error' "$out/javac.log")) in $(cut -d: -f1 "$out/errors.txt" | sort -u | wc -l) files; log $out/javac.log"
