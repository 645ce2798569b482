#!/bin/bash
# Build step run by Maven: unpacks the AARs that Maven copied into target/aars, puts their classes
# into target/classes, and makes every R class and the resource APK (target/app.ap_) with aapt.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res=() pkgs=()
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        # aapt 1 does not know aapt2's <id name=".."/> tag.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F app.ap_
