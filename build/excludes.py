#!/usr/bin/env python3
"""Developer tool: finds the Java sources of src/main/java that don't compile yet (javac, repeated
until what is left compiles) and writes them as the exclude list of pom.xml's maven-compiler-plugin.
Run after `bash build/check.sh` has compiled Kotlin and R once."""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
m2 = os.path.expanduser('~/.m2/repository')
proc = ':'.join([m2 + '/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar'] +
                [os.path.join(r, f) for r, _, fs in os.walk(m2 + '/com/github/bumptech/glide/compiler/4.8.0') for f in fs if f.endswith('.jar')] +
                [m2 + '/com/github/bumptech/glide/annotations/4.8.0/annotations-4.8.0.jar'])
cp = 'target/classes:' + open('target/cp.txt').read().strip()
srcs = sorted(os.path.join(r, f) for root in ('src/main/java', 'stubs', 'target/generated-sources/r')
              for r, _, fs in os.walk(root) for f in fs if f.endswith('.java'))
out = '/tmp/excludes-build'
excluded = set()
while True:
    left = [s for s in srcs if s not in excluded]
    open(out + '.txt', 'w').write('\n'.join(left))
    r = subprocess.run(['javac', '-Xprefer:source', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '--release', '17', '-d', out, '-cp', cp, '-processorpath', proc, '-proc:full',
                        '-implicit:none', '-sourcepath', '', '@' + out + '.txt'], capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r'^(/?[^\s:]+\.java):\d+: error', r.stdout + r.stderr, re.M)}
    bad = {b for b in bad if b in set(left)}
    print(len(left), 'sources,', len(bad), 'with errors', file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:], file=sys.stderr); sys.exit(1)
        break
    excluded |= bad
ex = sorted(e.split('/', 1)[1] if e.startswith('stubs/') else e[len('src/main/java/'):] for e in excluded)
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % e for e in ex)
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(ex), 'excluded', file=sys.stderr)
