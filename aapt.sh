#!/bin/bash
# Links the app's resources with those of the AARs (Debian's aapt against the API 29 framework),
# writes the R classes and the .ap_, and tells Robolectric where they are. Run by the build.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/generated-test-resources/com/android/tools
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  [ -f "$T/aar/$n/.done" ] && [ -f "$T/classes/.aars" ] && continue
  rm -rf "$T/aar/$n"; mkdir -p "$T/aar/$n"; unzip -q -o "$a" -d "$T/aar/$n"
  [ -f "$T/aar/$n/classes.jar" ] && unzip -q -o "$T/aar/$n/classes.jar" -x "META-INF/*" -d $T/classes 2>/dev/null || true
  # android:lStar (API 31) is unknown to this framework: the AAR's own lStar attribute stands for it.
  [ -d "$T/aar/$n/res" ] && grep -rl 'android:lStar' "$T/aar/$n/res" | xargs -r sed -i '/android:lStar/d'
  # aapt v1 reads ids declared as <item type="id">, not as <id>.
  [ -d "$T/aar/$n/res" ] && grep -rl '<id ' "$T/aar/$n/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
  touch "$T/aar/$n/.done"
done
touch $T/classes/.aars
# Kotlin finds the AARs' top-level functions (androidx.core.net.toUri ...) through their module files.
for j in $T/aar/*/classes.jar; do unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
S=""; P="com.beltera.mcs:com.pridalia.cardhub:com.pridalia.dps.mobile.sdk:com.beltera.cardappbiometric"
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$P"
# androidx.core reads ColorStateListItem_android_lStar: point it at the lStar attribute kept above.
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
  sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' "$r"
done
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.bristolcountysavings.imobile
P
