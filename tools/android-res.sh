#!/usr/bin/env bash
# Android resources with Debian's aapt, run by Maven before compiling: unpacks the libraries that Maven
# copied to target/libs (their classes go to target/classes), compiles src/main/res with theirs, and writes
# R for the app (also as com.hapana.happistudios, same ids) and for each library, with the final ids.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes/com/android/tools"
res=()
for f in "$T"/libs/*; do
  case $f in
    *.jar) unzip -qo "$f" -d "$T/classes" ;;
    *.aar)
      d=$T/aar/$(basename "$f" .aar)
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
      [ -d "$d/res" ] && res+=(-S "$d/res") ;;
  esac
done
# What aapt v1 rejects in the libraries' res: <id name=..>, format= on android: attrs, forward @id refs.
find "$T/aar" -path '*/res/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
  -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.solvilin.client \
  --extra-packages com.hapana.happistudios -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --output-text-symbols "$T"
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { value[$2 " " $3] = substr($0, index($0, $4)); next }
    ($2 " " $3) in value { fields[$2] = fields[$2] "    public static final " $1 " " $3 " = " value[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (type in fields) print "  public static final class " type " {\n" fields[type] "  }"
      print "}"
    }' "$T/R.txt" "$d/R.txt" > "$T/generated-sources/r/${pkg//.//}/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solvilin.client\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/classes/com/android/tools/test_config.properties"
