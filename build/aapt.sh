#!/usr/bin/env bash
# Makes R (for the app, com.brilevan and each AAR with resources) and the resource package that
# Robolectric reads, and puts the AARs' classes on the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
framework=/usr/share/android-framework-res/framework-res.apk
gen=target/generated-sources/r
mkdir -p "$gen" target/classes target/test-config/com/android/tools
res=(-S src/main/res)
pkgs=com.brilevan
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$base/$f"); fi
  if [ -f "$d/classes.jar" ]; then (cd target/classes && jar xf "$base/$d/classes.jar"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets -I "$framework" -J "$gen" -F target/resources.ap_
find "$gen" -name Manifest.java -delete
cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.teldatro.instmobile
PROPS
