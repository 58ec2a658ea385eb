#!/usr/bin/env bash
# Links the app's sources that the build compiles (pom property app.sources: paths or globs under src/main/java,
# separated by white space) into one source root, keeping their package folders.
# Usage: select-sources.sh <src/main/java> <dest> <patterns...>
set -euo pipefail
shopt -s globstar nullglob
SRC=${1:?src}; DEST=${2:?dest}; shift 2
rm -rf "$DEST"; mkdir -p "$DEST"
cd "$SRC"
count=0
set -f; patterns=($*); set +f
for pattern in "${patterns[@]}"; do
  for f in $pattern; do
    [ -d "$f" ] && continue
    case "$f" in *.kt|*.java) ;; *) continue ;; esac
    mkdir -p "$DEST/$(dirname "$f")"
    ln -sf "$SRC/$f" "$DEST/$f"
    count=$((count + 1))
  done
done
echo "select-sources: $count files"
