#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aars,
# puts their classes on the class path (target/classes, target/test-classes), compiles the app's
# and the AARs' resources with Debian's aapt into R.java and resources.ap_, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/android $T/generated-sources/r
exec 9>$T/.android-resources.lock && flock 9
if [ ! -f $T/aar/.stamp ] || [ pom.xml -nt $T/aar/.stamp ]; then rm -rf $T/aar $T/classes/.aar-stamp; mkdir -p $T/aar; fi
unpack() { # aar dir, classes dir
  local aar=$1 out=$2 d=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; done
  return 0
}
if [ ! -f $T/classes/.aar-stamp ]; then
  for a in $T/aars/*/*.aar; do unpack "$a" $T/classes; done
  touch $T/classes/.aar-stamp
fi
if [ ! -f $T/test-classes/.aar-stamp ]; then
  for a in $T/test-aars/*/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done
  touch $T/test-classes/.aar-stamp
fi
touch $T/aar/.stamp
AP=$T/android/resources.ap_
if [ ! -f "$AP" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aar/.stamp -newer "$AP" 2>/dev/null | head -1)" ]; then
  args=(); pkgs=()
  for a in $T/aars/*/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  rm -rf $T/android/r; mkdir -p $T/android/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${args[@]}" \
    -J $T/android/r --extra-packages "$extra" -F "$AP.new"
  rm -rf $T/generated-sources/r && mv $T/android/r $T/generated-sources/r && mv "$AP.new" "$AP"
fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$AP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=galrito.videoplayerallformat.xxvideoplayer
EOT
