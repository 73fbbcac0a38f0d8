#!/usr/bin/env bash
# Called by Maven (pom.xml). "main": unpacks the runtime AARs from target/aar onto the class path
# and makes R and target/resources.ap_ from the app's resources merged with theirs, using Debian's
# aapt. "test": unpacks the test AARs from target/aar-test and tells Robolectric where the app's
# manifest and resources are.
set -e
cd "$(dirname "$0")"
if [ "$1" = test ]; then
    for f in target/aar-test/*.aar; do
        unzip -qo "$f" classes.jar -d "${f%.aar}"
        unzip -qo "${f%.aar}/classes.jar" -d target/test-classes -x 'META-INF/*'
    done
    mkdir -p target/test-classes/com/android/tools
    cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.priroto.hijabcouplebridalphotoeditor
EOF
    exit 0
fi
res=()
pkgs=()
mkdir -p target/classes target/generated-sources/r
for f in target/aar/*.aar; do
    d=${f%.aar}
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d target/classes -x 'META-INF/*'
    done
    if [ -d "$d/res" ]; then
        # aapt v1 reads no <id name="x"/> among values
        sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
