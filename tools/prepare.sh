#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources named in build-sources.txt,
# puts each AAR's classes on the class path, and has Debian's aapt make R and the compiled
# resources (target/resources.ap_) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the sources of the build
rm -rf $T/selected-src && mkdir -p $T/selected-src
{ grep -vE '^\s*(#|$)' build-sources.txt || true; } | sed 's|^src/main/java/||' > $T/build-sources.list
tar -C src/main/java -cf - -T $T/build-sources.list | tar -C $T/selected-src -xf -

# 2. the classes of each AAR (Maven puts no AAR on a class path)
mkdir -p $T/classes
for aar in $T/aar-files/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*' -d "$dir" 2>/dev/null || true
done
for jar in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="$jar.unpacked"
  [ "$stamp" -nt "$jar" ] && continue
  unzip -qo "$jar" -d $T/classes
  touch "$stamp"
done

# 3. resources: the AARs' resources, less what needs an API level above the framework's (29)
res_args=(-S src/main/res)
packages=()
for dir in $T/aar/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$dir/res" ] || continue
  out=$T/aar-res/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    cp -r "$dir/res/." "$out/"
    find "$out" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # aapt2-only forms: <id name=.../>, <macro> (inlined where used), formats on android: attrs
    macros=$(find "$out" -name '*.xml' -exec grep -ho '<macro name="[^"]*">[^<]*</macro>' {} + \
      | sed -E 's|<macro name="([^"]*)">([^<]*)</macro>|s#@macro/\1"#\2"#g;s#@macro/\1<#\2<#g|' || true)
    find "$out" -name '*.xml' -exec sed -i -E \
      -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d' \
      -e 's|<id name="([^"]*)"/>|<item name="\1" type="id"/>|g' \
      -e '/<macro name=/d' -e 's#"@id/#"@+id/#g' -e 's#>[0-9.]+%</dimen>#>0dp</dimen>#' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' \
      -e '/<item name="android:(lStar|dialogCornerRadius|fontVariationSettings|ttcIndex|windowLayoutInDisplayCutoutMode)">/d' {} +
    [ -z "$macros" ] || find "$out" -name '*.xml' -exec sed -i -e "$macros" {} +
  fi
  res_args+=(-S "$out")
done
mkdir -p $T/generated-sources/r
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'uz.anormobile.retail' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
  -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} -A src/main/assets -F $T/resources.ap_

# 4. where Robolectric finds them
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=uz.anormobile.retail
PROPS

# android:lStar (API 31) is not in framework 29: its styleable index reads the library's own lStar
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's/^(\s*)public static (final )?int (\w+)_lStar ?= ?([0-9]+);/&\n\1public static int \3_android_lStar=\4;/' {} +
