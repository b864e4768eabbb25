#!/usr/bin/env bash
# Makes R (the app's and each library's) and the resource package that Robolectric loads, with Debian's
# aapt, from src/main/res, src/main/assets and the res of the AARs that Maven copied into target/aar;
# each AAR's classes.jar goes on the class path by being unpacked into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
gen=$t/generated-sources/r
mkdir -p "$gen" $t/classes
res=(-S src/main/res)
packages=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  [ "$d" -nt "$aar" ] || { rm -rf "$d"; unzip -qo "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$d" || true; }
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> inside <resources>; the same id written as an item is accepted
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    res+=(-S "$d/res")
  fi
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F $t/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
