#!/usr/bin/env bash
# Compiles src/main/res with the res/ of every unpacked AAR through Debian's aapt into the R classes of
# com.quarinia.audio and of each library package, and into the resource package that Robolectric loads.
# It first unpacks the AARs that Maven copied to <build dir>/aar-files.
# Usage: build/resources.sh <project dir> <build dir>
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
aars="$out/aars"
# Unpack each AAR once; on every build its classes.jar goes into the class output, which is on every class path.
mkdir -p "$aars" "$out/classes"
for f in "$out"/aar-files/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    # aapt (v1) does not read the <id name=".."/> form of newer AARs' values.
    [ ! -d "$d/res" ] || find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
  [ ! -f "$d/classes.jar" ] || (cd "$out/classes" && jar xf "$d/classes.jar")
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
# aapt (v1) has no navigation resource type: the graphs are compiled as xml resources, and R gets a
# navigation class with their ids, so that R.navigation.x and @navigation/x keep working.
res="$out/res-staged"
rm -rf "$res"; cp -r "$base/src/main/res" "$res"
navs=()
if [ -d "$res/navigation" ]; then
  mkdir -p "$res/xml"
  for f in "$res"/navigation/*.xml; do
    navs+=("$(basename "$f" .xml)")
    sed -i 's|"@id/|"@+id/|g' "$f"   # ids are only collected from the graphs' own files in order
    mv "$f" "$res/xml/"
  done
  rmdir "$res/navigation"
  grep -rl '@navigation/' "$res" | xargs -r sed -i 's|@navigation/|@xml/|g'
fi
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$res" "${args[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
if [ ${#navs[@]} -gt 0 ]; then
  python3 - "$out/generated-sources/r/com/quarinia/audio/R.java" "${navs[@]}" <<'PY'
import re, sys
path, names = sys.argv[1], sys.argv[2:]
src = open(path).read()
xml = src[src.index('public static final class xml {'):]
ids = {n: re.search(r'public static final int %s=(0x[0-9a-f]+);' % re.escape(n), xml).group(1) for n in names}
body = ''.join('        public static final int %s=%s;\n' % (n, ids[n]) for n in names)
src = src[:src.rindex('}')] + '    public static final class navigation {\n' + body + '    }\n}\n'
open(path, 'w').write(src)
PY
fi
cfg="$out/classes/com/android/tools"
mkdir -p "$cfg"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$out/resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=com.quarinia.audio"
} > "$cfg/test_config.properties"
