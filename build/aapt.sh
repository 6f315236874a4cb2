#!/usr/bin/env bash
# Builds what Maven can't: unpacks every AAR, puts their classes in one folder for the class
# paths, makes R and the resource package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/aar-classes
mkdir -p "$classes" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"

res=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -q "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -o -q "$jar" -d "$classes"
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        res+=(-S "$aar"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ellaza.iot
PROPS
