#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and compiles the resources with aapt:
# R classes into target/generated-sources/r, the resource table and assets into target/aapt/resources.ap_.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aapt"
for scope in main test; do
  [ "$scope" = main ] && classes="$target/classes" || classes="$target/test-classes"
  find "$target/aar/$scope" -name '*.aar' 2>/dev/null | while read -r aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # unzip answers 11 when the jar has no META-INF to leave out
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? = 11 ]; fi
      done
    fi
  done
done
res=(-S src/main/res)
packages=()
for name in design appcompat-v7; do
  for dir in "$target"/aar/main/com/android/support/$name/*/$name-*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
  done
done
for manifest in $(find "$target/aar/main" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  case "$dir" in */design-*|*/appcompat-v7-*) ;; *) [ -d "$dir/res" ] && res+=(-S "$dir/res") ;; esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res[@]}" -A src/main/assets -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_" \
  --extra-packages "$extra"
