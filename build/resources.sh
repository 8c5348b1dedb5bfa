#!/usr/bin/env bash
# Part of the Maven build (generate-sources): puts the AARs' classes on the class path and makes R
# and the resource APK that Robolectric reads, with Debian's aapt, from the app's resources, its
# assets (src/main/assets) and the AARs' resources (an R class for each AAR's package too).
# Usage: resources.sh BASEDIR BUILD_DIR EXTRA_R_PACKAGES
set -euo pipefail
base=$1; build=$2; packages=$3
classes=$build/classes; test_classes=$build/test-classes
mkdir -p "$classes" "$test_classes" "$build/generated-sources/r"
res_args=()
cd "$build/aar"
for a in *.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; mkdir -p "$d"
  unzip -o -q "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d "$classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # this aapt reads ids declared as items only
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$build/aar/$d/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
if [ -d "$build/aar-test" ]; then
  cd "$build/aar-test"
  for a in *.aar; do
    [ -f "$a" ] || continue
    # xcrash's NativeHandler stays out: the one in stubs/ (target/classes) is the app's
    unzip -o -q "$a" classes.jar -d x && unzip -o -q x/classes.jar -d "$test_classes" -x 'xcrash/NativeHandler*'; rm -rf x
  done
fi
aapt package -f -m --auto-add-overlay -J "$build/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$build/resources.ap_"
