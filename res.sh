#!/bin/bash
# Puts each AAR's classes on the class path and links the app's resources with theirs:
# aapt writes com.garridor.R and the libraries' R classes to target/gen, and the
# compiled resources that Robolectric loads to target/app.ap_.
set -e
cd target
mkdir -p classes/com/android/tools gen
S=() P=()
for a in aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] || continue
  find "$d/res" -name values.xml -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' {} +
  S+=(-S "$d/res")
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J gen --extra-packages "$(IFS=:; echo "${P[*]}")" -F app.ap_
printf 'android_resource_apk=target/app.ap_\nandroid_custom_package=com.garridor\n' \
  > classes/com/android/tools/test_config.properties
