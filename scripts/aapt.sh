#!/usr/bin/env bash
# Unpacks the support libraries' .aar files (Maven can't read them): their classes go into
# target/classes (test ones into target/test-classes), their res into aapt, which writes R.java
# and the compiled resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res=() pkgs=()
for kind in aar test-aar; do
    out=$t/classes; [ $kind = test-aar ] && out=$t/test-classes
    for a in $t/$kind/*.aar; do
        [ -e "$a" ] || continue
        d=$t/aar-x/$(basename "$a" .aar)
        rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $out
        if [ $kind = aar ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_
