#!/usr/bin/env bash
# Links the sources that the build compiles (pom property app.sources: paths or globs relative to the project,
# under src/main/java or stubs/src/main/java, separated by white space) into one source root, keeping their
# package folders. A pattern starting with ! leaves out the files it matches.
# Usage: select-sources.sh <project basedir> <dest> <patterns...>
set -euo pipefail
shopt -s globstar nullglob
BASE=${1:?basedir}; DEST=${2:?dest}; shift 2
rm -rf "$DEST"; mkdir -p "$DEST"
cd "$BASE"
set -f; patterns=($*); set +f
declare -A excluded=()
for pattern in "${patterns[@]}"; do
  [[ $pattern == !* ]] || continue
  for f in ${pattern#!}; do excluded[$f]=1; done
done
count=0
for pattern in "${patterns[@]}"; do
  [[ $pattern == !* ]] && continue
  for f in $pattern; do
    [ -n "${excluded[$f]+x}" ] && continue
    case "$f" in *.kt|*.java) ;; *) continue ;; esac
    [ -f "$f" ] || continue
    rel=${f#stubs/src/main/java/}; rel=${rel#src/main/java/}; rel=${rel#src/test/java/}
    mkdir -p "$DEST/$(dirname "$rel")"
    ln -sf "$BASE/$f" "$DEST/$rel"
    count=$((count + 1))
  done
done
echo "select-sources: $count files"
