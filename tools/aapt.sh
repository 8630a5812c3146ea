#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class paths, then makes R and the
# resource apk with Debian's aapt and tells Robolectric where they are.
# Usage: tools/aapt.sh <framework-res.apk>, run from the project root.
set -euo pipefail
framework=$1
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/x/$name
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    case $aar in */main/*) out=$t/classes ;; *) out=$t/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # aapt v1 reads <id name="x"/> only in its older form
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    if [ "$out" = "$t/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$t/generated-sources/r" -F "$t/app-res.apk" -S src/main/res "${res[@]}" -A src/main/assets \
    ${extra:+--extra-packages "$extra"}
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app-res.apk
android_custom_package=com.jalverio.appstarter
PROPS
