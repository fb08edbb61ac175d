#!/usr/bin/env bash
# Developer aid: compiles src/main/java (with R and stubs/) again and again, leaving out every
# file javac faults, until what remains compiles; prints the files left out, one a line, and
# with --write puts them into pom.xml's exclusion list. Each round's javac output stays in
# OUT/round-N.log (OUT defaults to a new temporary folder).
# Needs a `mvn generate-sources` first (AAR classes in target/classes, R in target/generated-sources/r).
#   build/exclusions.sh [--write] [OUT]
set -u
cd "$(dirname "$0")/.."
write=no; [ "${1:-}" = --write ] && { write=yes; shift; }
out=${1:-$(mktemp -d)}; mkdir -p "$out/classes"
cp=$(mktemp); mvn -q -B dependency:build-classpath -Dmdep.outputFile="$cp" >/dev/null 2>&1
classpath="target/classes:$(tr ':' '\n' < "$cp" | grep -v '\.aar$' | paste -sd:)"
all=$out/all.txt left=$out/left.txt; : > "$left"
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null | sort > "$all"
round=0
while :; do
  round=$((round + 1))
  grep -vxFf "$left" "$all" > "$out/files.txt"
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xmaxerrs 100000 -sourcepath "$out/none" \
    -d "$out/classes" -cp "$classpath" @"$out/files.txt" > "$out/round-$round.log" 2>&1 && break
  bad=$(grep -oE '^[^ :]+\.java(:[0-9]+)?: error' "$out/round-$round.log" | sed -E 's/(:[0-9]+)?: error$//' | sort -u)
  [ -n "$bad" ] || { cat "$out/round-$round.log" >&2; exit 1; }
  echo "$bad" >> "$left"; echo "round $round: $(wc -l < "$left") left out" >&2
done
list=$(sort -u "$left" | grep '^src/main/java/' | sed 's|^src/main/java/||; s/\$/?/g')
echo "$list"
if [ $write = yes ]; then
  LIST="$list" python3 - <<'PY'
import os, re
s = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % l for l in os.environ['LIST'].split('\n') if l)
s = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), s, flags=re.S)
open('pom.xml', 'w').write(s)
PY
fi
