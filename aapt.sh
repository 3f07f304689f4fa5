#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Puts each AAR's classes on the class paths, compiles
# the app's and the AARs' resources with Debian's aapt (R classes and the resource file) and writes
# the config that Robolectric reads. Needs the packages aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")"
T=target; X=$T/aar
stamp=$T/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml aapt.sh -newer $stamp)" ]; then
    exit 0
fi
rm -rf $X $T/gen && mkdir -p $X $T/gen $T/classes $T/test-classes/com/android/tools
main=$(tr ':' ' ' < $T/aars-main.txt)
res=() pkgs=app.com.lqypmm:ddiyjypyddwg.com.lqypmm:video.com.app

unpack() { # aar, classes dir
    local d=$X/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
        # aapt v1 reads what aapt2 writes once these three forms are rewritten.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
        find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    fi
}
for a in $main; do unpack "$a" $T/classes; done
for a in $(tr ':' ' ' < $T/aars-test.txt); do
    case " $main " in *" $a "*) ;; *) unpack "$a" $T/test-classes ;; esac
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J $T/gen --extra-packages "$pkgs" -F $T/resources.ap_
javac --release 17 -nowarn -encoding UTF-8 -d $T/classes $(find $T/gen -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quamedex.sgdql.zruhmvlfx
EOF
touch $stamp
