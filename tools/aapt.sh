# Builds the app's resources with Debian's aapt: target/app.ap_ and R.java for the app and every AAR package.
set -euo pipefail; shopt -s nullglob
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "tools/aapt.sh: run apt-get install aapt android-framework-res" >&2; exit 1; }
T=${BUILD_DIR:-target}; RES=(-S src/main/res); ASSETS=(); PKGS=(com.dykj.module com.luck.picture.lib)
[ -d stubs/res ] && RES+=(-S stubs/res)
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/generated-sources/r
for aar in $(tr ':' '\n' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then ASSETS+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
rm -f $T/generated-sources/r/com/belmenix/zimanduo/Manifest.java  # the first commit holds it
