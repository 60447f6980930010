#!/usr/bin/env bash
# build-res.sh <target dir> <android-deps target dir>
# aapt2 compile every library res (prepared by android-deps/unpack-aars.sh) + the app res,
# aapt2 link against Debian's API 29 framework-res.apk -> resources.ap_ + R.java for the app
# package and every library package with a non-empty R.txt (minus hand-kept R packages);
# unzip test-only AARs' classes into target/test-classes; write Robolectric's test_config.properties.
set -euo pipefail
T=$(mkdir -p "$1" && cd "$1" && pwd); LIBS=$(cd "$2" && pwd)/aar; B=$(pwd)
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=app.torrira.fdmanager
HAND_KEPT=" androidx.cardview androidx.lifecycle.ktx androidx.savedstate.ktx androidx.lifecycle.viewmodel.ktx "
OUT=$T/aapt; GEN=$T/generated-sources/r
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/compiled" "$GEN" "$T/test-classes/com/android/tools"

for f in "$T"/aar-files-test/*.aar; do
  [ -e "$f" ] || continue
  d=$(mktemp -d); unzip -q -o "$f" classes.jar -d "$d"; unzip -q -o "$d/classes.jar" -d "$T/test-classes"; rm -rf "$d"
done
rm -f "$T/test-classes/META-INF/MANIFEST.MF"

# Debian's framework-res.apk is API 29 and aapt2 10 cannot read android-all's API 35
# resources.arsc ("Entry offset ... points outside the Type's boundaries"); supplement it with a
# stub "android" package (id 0x01) declaring the API 31+ symbols the libraries use (android:lStar,
# android:color/system_*) at their real public ids, so no library resource has to be dropped.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$OUT/fwstub-manifest.xml"
aapt2 compile --dir src/fwstub/res -o "$OUT/fwstub.zip"
aapt2 link -x --manifest "$OUT/fwstub-manifest.xml" -o "$OUT/android-api31-stub.apk" "$OUT/fwstub.zip"

extra=(); overlays=()
for d in "$LIBS"/*/; do
  d=${d%/}; name=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  aapt2 compile --dir "$d/res" -o "$OUT/compiled/$name.zip"
  overlays+=(-R "$OUT/compiled/$name.zip")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o '<manifest[^>]*' | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  if [ -s "$d/R.txt" ] && [[ "$HAND_KEPT" != *" $pkg "* ]]; then extra+=("$pkg"); fi
done
aapt2 compile --dir src/main/res -o "$OUT/compiled/app.zip"

aapt2 link -I "$FW" -I "$OUT/android-api31-stub.apk" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${overlays[@]}" -R "$OUT/compiled/app.zip" -A src/main/assets \
  --stable-ids src/main/stable-ids.txt --emit-ids "$OUT/emitted-ids.txt" \
  --java "$GEN" --custom-package "$APP_PKG" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  --min-sdk-version 24 --target-sdk-version 35 --no-version-vectors \
  -o "$OUT/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "build-res: linked $(( ${#overlays[@]} / 2 )) library res sets; R for $APP_PKG + ${#extra[@]} library packages"
