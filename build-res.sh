#!/usr/bin/env bash
# Builds what aapt and sqlite3 make from the sources: R.java, the binary resources,
# the assets folder with the database built from its SQL text, the classes of the libraries that
# come as AARs (Maven puts no AAR on a class path) and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/assets" "$T/generated-sources/r" "$T/res" "$T/test-config/com/android/tools"
cp -r src/main/assets/. "$T/assets/"
sqlite3 "$T/assets/msd_ra.sqlite3" < src/main/sql/msd_ra.sql
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/res/resources.ap_"
(cd "$T/aar" && jar xf monitor.aar classes.jar)
mkdir -p "$T/classes"
for aar in "$T"/aar/libs/*.aar; do
  unzip -p "$aar" classes.jar > "$T/aar/lib.jar"
  unzip -o -q "$T/aar/lib.jar" -d "$T/classes"
done
P=$(pwd)
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_resources=$P/src/main/res
android_merged_assets=$P/$T/assets
android_resource_apk=$P/$T/res/resources.ap_
android_custom_package=com.mivonia.ramadandiabetesandme3
PROPS
