#!/usr/bin/env bash
# Makes R (for the app and each library package that has resources) and the resource APK
# that Robolectric reads, from src/main/res and each unpacked AAR's res folder.
#   $1 folder of unpacked AARs, $2 R source folder, $3 resource APK, $4 framework-res.apk
set -eu
aars=$1 rdir=$2 apk=$3 framework=$4
cd "$(dirname "$0")/.."
libs=(android.support.v7.appcompat android.support.design android.support.v7.recyclerview
  android.support.compat android.support.coordinatorlayout android.support.transition
  android.support.v7.cardview com.android.databinding.library com.android.databinding.library.baseAdapters)
args=(-S src/main/res)
for res in "$aars"/*/res; do
  [ -n "$(ls -A "$res" 2>/dev/null)" ] && args+=(-S "$res")
done
extra=$(IFS=:; echo "${libs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" -I "$framework" -J "$rdir" -F "$apk"
