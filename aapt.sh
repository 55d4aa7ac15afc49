#!/bin/bash
# Links src/main/res with every AAR's res/ into R (final ids) and a resource package for Robolectric,
# and puts each AAR's classes.jar on the class path (target/classes).
set -e
cd "$(dirname "$0")"; t=target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do mkdir -p "${a%.aar}"; unzip -o -q "$a" -d "${a%.aar}"; done
pk=$(cat $t/aar/*/AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2 | sort -u | paste -sd:)
res=$(for d in $t/aar/*/res; do [ -d "$d" ] && echo "-S $d"; done)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" -J $t/generated-sources/r -F $t/resources.ap_
for j in $t/aar/*/classes.jar; do unzip -o -q "$j" -d $t/classes -x 'META-INF/*'; done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.client.osw\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
