#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar, puts their classes in
# $1/classes, and links the app's resources with theirs through Debian's aapt (aapt 1): R for the
# app, com.bokecc.vod and each library, and the resource file that Robolectric reads.
set -e
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
x=$target/aar-x
mkdir -p "$x" "$target/classes" "$target/generated-sources/r"
res=()
packages=com.bokecc.vod
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$x/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
            fi
        done
        # aapt 1 does not know <id name="x"/> in values files
        find "$dir/res" -path '*/values*' -name '*.xml' 2>/dev/null \
            | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g'
        # aapt 1 wants an id declared (@+id) before a layout refers to it
        find "$dir/res" -path '*/layout*' -name '*.xml' 2>/dev/null | xargs -r sed -i 's#"@id/#"@+id/#g'
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$package" ] && packages=$packages:$package
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/yuanpei.ap_"
