#!/usr/bin/env bash
# Android's build step for Maven: unpacks the AARs that the dependency plugin copied into
# target/aar, puts their classes on the class path, merges their res/ with src/main/res through
# Debian's aapt, writes an R class for the app and for every library package, and packs the
# resources (target/resources.apk) for Robolectric, which finds them through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    classes=$t/classes
    case $aar in $t/aar/test/*) classes=$t/test-classes ;; esac
    [ ! -f "$dir/classes.jar" ] || unzip -qqo "$dir/classes.jar" -d $classes
    [ $classes = $t/classes ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
    # aapt v1 rejects three forms that these AARs use; each is rewritten to its older twin.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $framework \
    -J $t/generated-sources/r -F $t/resources.apk
# The app keeps its own Manifest class.
rm -f $t/generated-sources/r/com/talvebex/changephone/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.talvebex.changephone
PROPS
