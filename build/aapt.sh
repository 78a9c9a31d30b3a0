#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class path
# and compiles the resources with Debian's aapt, generating R for the app, the SDK and each AAR package.
set -euo pipefail
base=$1; out=$2
aars=$out/aar; gen=$out/generated-sources/r
mkdir -p "$out/classes" "$gen"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes" 2>/dev/null || true; fi
done
packages=com.duobei.dbysdk; resdirs=()
for dir in $(find "$aars" -mindepth 1 -maxdepth 1 -type d | sort); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages=$packages:$pkg; fi
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$gen" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.apps.wanlitonghua
PROPS
