#!/bin/sh
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin wrote target/aars/{main,test}.txt.
# Needs: aapt, android-framework-res, unzip (Debian packages).
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (main) or target/test-classes
#     (test-only AARs), which Maven already has on the compile/test class paths;
#  2. rewrites the aapt2-only syntax of the AARs' res/ (copies under target/) so Debian's aapt 10 (API 29) takes it;
#  3. aapt: src/main/res + AAR res/ -> target/resources.ap_ and R.java for com.obdenor.obdenor, then one R.java
#     per library package;  4. writes test_config.properties for Robolectric;
#  5. copies src/main/java to target/build-src minus what compile-excludes.txt lists: kotlinc and javac compile that copy.
set -eu
cd "$(dirname "$0")"
T=target; X=$T/aars/x; GEN=$T/generated-sources/r
rm -rf $X $GEN && mkdir -p $X/compat-res/values $GEN $T/classes $T/test-classes
# stands in for android:lStar (API 31) in core's ColorStateListItem styleable; same R field name
echo '<resources><attr name="android_lStar" format="float"/></resources>' > $X/compat-res/values/attrs.xml

patch_res() {  # $1: an unpacked AAR's res dir
  # <macro> (aapt2 only, material >= 1.9 here): inline the macros, then drop their definitions
  macros=$(cat "$1"/values/*.xml | sed -n 's#.*<macro name="\([^"]*\)">\([^<|&]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p')
  find "$1" -name '*.xml' -exec sed -i \
    -e 's#<id \([^>]*\)/>#<item type="id" \1/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar"/>#g' -e 's# android:lStar="[^"]*"##g' \
    -e 's|@android:color/system_[a-z0-9_]*|#FF808080|g' \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
    -e '/<macro /d' ${macros:+-e "$macros"} {} +
}

res="-S src/main/res"; libs=""; assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
for aar in $(tr ':' ' ' < $T/aars/test.txt); do          # class path order: a library before its dependencies
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if grep -qF "$aar" $T/aars/main.txt; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/test-classes ] && continue
  [ -d "$d/res" ] && patch_res "$d/res" && res="$res -S $d/res"   # aapt: the first -S wins, app first
  [ -d "$d/assets" ] && assets="$assets -A $d/assets"
  [ -s "$d/R.txt" ] && libs="$libs $d"
done
# aapt 1 wants an id to exist before an @id/ reference to it (aapt2 allows forward references): declare all ids
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res $X/*/res 2>/dev/null | sed 's#.*/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > $X/compat-res/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res -S $X/compat-res $assets \
  -J $GEN --output-text-symbols $X -F $T/resources.ap_
# R per library: the symbols of its R.txt with the final ids from the app's R.txt (like AGP). aapt --extra-packages
# would copy every symbol into every library R instead: 57 MB of sources, javac 9 s instead of 2 s.
for d in $libs; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  mkdir -p $GEN/$(echo $pkg | tr . /)
  awk -v pkg="$pkg" 'NR==FNR { k = $2" "$3; sub(/^[^ ]+ [^ ]+ [^ ]+ /, ""); v[k] = $0; next }
    !(($2" "$3) in v) { next }
    $2 != t { printf "%s    public static final class %s {\n", t ? "    }\n" : "package " pkg ";\npublic final class R {\n", $2; t = $2 }
    { printf "        public static final %s %s = %s;\n", $1, $3, v[$2" "$3] }
    END { print t ? "    }\n}" : "package " pkg ";\npublic final class R {}" }' $X/R.txt "$d/R.txt" > $GEN/$(echo $pkg | tr . /)/R.java
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obdenor.obdenor
EOP
# 5. compile-excludes.txt: one path or sh glob a line, relative to src/main/java (a directory takes its whole tree;
#    '*' stays within one directory; '#' starts a comment). Those files stay in src/main/java but out of the build.
B=$T/build-src; rm -rf $B && cp -pR src/main/java $B
[ -d stubs ] && cp -pR stubs/. $B/   # the stand-ins (stubs/) are compiled beside the app
ex=$(sed 's/#.*//' compile-excludes.txt 2>/dev/null || true)
case "$ex" in /*|*[[:space:]]/*|*..*) echo "compile-excludes.txt: no absolute paths, no '..'" >&2; exit 1;; esac
(cd $B && rm -rf -- $ex)
