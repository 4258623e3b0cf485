#!/usr/bin/env bash
# Builds R and the binary resources with Debian's aapt2, and puts the AARs' classes on the class paths.
# Usage: build/resources.sh <framework-res.apk>   (run from the project root by Maven)
set -euo pipefail
framework=$1
aapt2=$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)
t=${OUT:-target}
mkdir -p $t/aars $t/res $t/classes $t/test-classes $t/generated-sources/r
packages=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aars/x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    dest=$t/classes; [[ $aar == $t/test-aars/* ]] && dest=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x "META-INF/*" 2>/dev/null || true
    done
  fi
  [[ $aar == $t/test-aars/* ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -e $t/res/$name.zip ] || "$aapt2" compile --dir "$dir/res" -o $t/res/$name.zip
    libs+=($t/res/$name.zip)
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -f $t/res/app.zip
"$aapt2" compile --dir src/main/res -o $t/res/app.zip
extra=$(IFS=:; echo "${packages[*]}")
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml "${libs[@]}" -R $t/res/app.zip \
  --auto-add-overlay --warn-manifest-validation --java $t/generated-sources/r --extra-packages "$extra" -o $t/resources.ap_
