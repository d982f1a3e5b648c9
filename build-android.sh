#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources, from the project's
# root; $1 is the framework-res.apk to link against).
# - unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
#   libs/*.jar go into target/classes, where Kotlin, javac and the tests find them;
# - compiles the AARs' res/ and src/main/res with aapt2 and links them with the manifest into
#   target/resources.ap_, giving the app's resources the ids that the committed R.java holds;
# - writes the R classes of the libraries to target/generated-sources/r (the app's own R is the
#   committed one) and Robolectric's test_config.properties.
set -euo pipefail
FRAMEWORK=$1
T=$PWD/target
rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

packages=()
overlays=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
        overlays+=(-R "$T/res/$name.zip")
        packages+=("$pkg")
    fi
done

aapt2 compile --dir src/main/res -o "$T/res/app.zip"

# Stable ids from the committed R.java: "public static int name = 2131...;" inside "class type".
awk '
    /static final class/ { type = $5 }
    /public static int/ {
        name = $4; value = $6; sub(/;/, "", value)
        if (type == "style") gsub(/_/, ".", name)
        printf "com.example.smsreminder:%s/%s = 0x%08x\n", type, name, value
    }' src/main/java/com/example/smsreminder/R.java > "$T/res/stable-ids.txt"

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R "$T/res/app.zip" \
    --stable-ids "$T/res/stable-ids.txt" --output-text-symbols "$T/res/R.txt" \
    --java "$T/generated-sources/r" --extra-packages "$extra"
rm -f "$T/generated-sources/r/com/example/smsreminder/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.smsreminder
EOF
