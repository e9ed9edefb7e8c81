#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin copied the AARs to target/aar.
# Unpacks each AAR's classes onto the class path (target/classes, or target/test-classes for the
# ones only the tests bring), then links the app's and the libraries' resources with Debian's
# aapt2 into target/app.ap_, writes the libraries' R classes and Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/unpacked" "$t/res" "$t/generated-sources/aapt"
mkdir -p "$t/aar/unpacked" "$t/res" "$t/generated-sources/aapt" "$t/classes" "$t/test-classes/com/android/tools"
overlays=()
packages=()
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/unpacked/$name
    unzip -qo "$aar" -d "$dir"
    out=$t/test-classes
    [ -e "$t/aar/main/$name.aar" ] && out=$t/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$out" = "$t/classes" ] || continue
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$t/res/$name.zip"
        overlays+=(-R "$t/res/$name.zip")
    fi
    # The first commit holds the R classes of recyclerview and lifecycle-runtime.
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$pkg" in
        androidx.recyclerview|androidx.lifecycle.runtime) ;;
        *) [ -s "$dir/R.txt" ] && packages+=("$pkg") ;;
    esac
done
aapt2 compile --dir src/main/res -o "$t/res/app.zip"
extra=$(IFS=:; echo "${packages[*]:1}")
aapt2 link -o "$t/app.ap_" -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "$t/res/app.zip" "${overlays[@]}" -A src/main/assets --stable-ids src/main/stable-ids.txt \
    --java "$t/generated-sources/aapt" --custom-package "${packages[0]}" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.zalvono.uscc
EOF
