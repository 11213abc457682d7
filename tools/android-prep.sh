#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency to $OUT/aar. It:
#  1. unpacks each AAR; its classes.jar and libs/*.jar go into $OUT/classes (so both compilers
#     and surefire see them), its res/ joins the aapt run, its assets/ the apk;
#  2. runs aapt: R.java for the app and for every library package whose classes use R,
#     and $OUT/android/resources.apk (compiled resources + merged assets);
#  3. writes com/android/tools/test_config.properties, which Robolectric reads.
# usage: android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
U=$OUT/aar-unpacked GEN=$OUT/generated-sources/r A=$OUT/android
rm -rf "$U" "$GEN" "$A"
mkdir -p "$U" "$GEN" "$A/assets" "$OUT/classes" "$OUT/test-classes/com/android/tools"
res=(-S "$BASE/src/main/res") extra=()
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$A/assets/"; fi
for aar in "$OUT"/aar/*.aar; do
  d=$U/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT/classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi  # app's res first: it wins
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$A/assets/"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # library classes refer to <package>.R, which the AAR does not ship: have aapt generate it
  # (no grep -q: with pipefail, unzip's SIGPIPE would make the test false)
  if unzip -p "$d/classes.jar" | grep -a "${p//.//}/R\\$" >/dev/null; then extra+=("$p"); fi
done
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" -A "$A/assets" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$A/resources.apk"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.apk
android_custom_package=$PKG
PROPS
