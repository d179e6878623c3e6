#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class path
# (target/classes) and makes R and the resource apk with Debian's aapt2, as the Android Gradle
# plugin would. Robolectric reads the apk through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/res-zip $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
stamp=$T/aar-x/.stamp
packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*.MF' 'module-info.class' 'META-INF/versions/*' -d $T/classes 2>/dev/null || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o $T/res-zip/$name.zip
    fi
  fi
  if [ -f $T/res-zip/$name.zip ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
touch $stamp

# Newer framework attributes that API 29's framework-res lacks (android:attr/lStar is API 31).
sup=$T/framework-sup
mkdir -p $sup/res/values
cat > $sup/AndroidManifest.xml <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > $sup/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt2 compile --dir $sup/res -o $sup/res.zip
aapt2 link -o $sup/sup.apk --manifest $sup/AndroidManifest.xml $sup/res.zip

aapt2 compile --dir src/main/res -o $T/app-res.zip
extra=$(IFS=:; echo "${packages[*]}")
libs=()
for z in $T/res-zip/*.zip; do libs+=(-R "$z"); done
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK -I $sup/sup.apk \
  --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r \
  --auto-add-overlay --extra-packages "$extra" "${libs[@]}" -R $T/app-res.zip

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cyvetro.p3integrator
EOF
