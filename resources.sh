#!/usr/bin/env bash
# Build step: unpacks the AndroidX libraries (AARs, which Maven copies to AAR_DIR) as Android's
# build does: their classes into CLASSES_DIR, their resources beside the app's. Debian's aapt then
# makes R for the app and each library in R_DIR, and in RES_DIR the resource package that
# Robolectric reads.
# Usage: resources.sh AAR_DIR CLASSES_DIR R_DIR RES_DIR (pom.xml passes them)
set -euo pipefail
aars=$1 classes=$2 r=$3 out=$4
cd "$(dirname "$0")"
mkdir -p "$classes" "$r" "$out"
res=()
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$classes" && jar xf "$dir/classes.jar")
  fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -J "$r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
