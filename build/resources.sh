#!/usr/bin/env bash
# Compiles src/main/res with the res/ of every unpacked AAR through Debian's aapt into the R classes of
# com.quarinia.audio and of each library package, and into the resource package that Robolectric loads.
# It first unpacks the AARs that Maven copied to <build dir>/aar-files.
# Usage: build/resources.sh <project dir> <build dir>
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
aars="$out/aars"
# Unpack each AAR once; its classes.jar goes into the class output, which is on every class path.
mkdir -p "$aars" "$out/classes"
for f in "$out"/aar-files/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f" && { [ ! -f classes.jar ] || (cd "$out/classes" && jar xf "$d/classes.jar"); })
  # aapt (v1) does not read the <id name=".."/> form of newer AARs' values.
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
done
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.quarinia.audio | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cfg="$out/classes/com/android/tools"
mkdir -p "$cfg"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$out/resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=com.quarinia.audio"
} > "$cfg/test_config.properties"
