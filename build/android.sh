#!/bin/bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt over the app's
# and the AARs' resources: R.java for each package, and the resource package Robolectric loads.
set -e
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/test-config/com/android/tools

unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/unpacked/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  done
}
unpack $T/aar/main $T/classes
for aar in $T/aar/test/*.aar; do
  [ -e "$T/aar/main/$(basename "$aar")" ] && rm -f "$aar"
done
unpack $T/aar/test $T/test-classes

STAMP=$T/aapt.stamp
if [ -f $STAMP ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar/main -newer $STAMP 2>/dev/null | head -1)" ]; then
  exit 0
fi
RES_ARGS=""
PACKAGES=""
for dir in $T/aar/unpacked/*/; do
  name=$(basename "$dir")
  [ -e "$T/aar/main/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS="$RES_ARGS -S $dir/res"
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES${PACKAGES:+:}$pkg"
  fi
done
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res $RES_ARGS -A src/main/assets -J $T/generated-sources/r \
  --extra-packages "$PACKAGES" -F $T/resources.ap_
# the first commit's Manifest.java is the one built
find $T/generated-sources/r -name Manifest.java -delete
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.ixdarel.chenganyanbao
PROPS
touch $STAMP
