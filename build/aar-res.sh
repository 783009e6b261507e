#!/bin/sh
# aar-res.sh BASEDIR BUILDDIR "EXCLUDED SOURCES"  -- run by Maven in generate-sources, after
# dependency:copy-dependencies put every .aar of the graph into BUILDDIR/aar/.
#  1. BUILDDIR/src-main: the sources of src/main/java as links, less the classes kept out of the build
#  2. every AAR's classes.jar (+ libs/*.jar) -> BUILDDIR/classes
#  3. AAR res/ rewritten so Debian's aapt v1 and the API 29 framework-res take it (aapt2-only forms)
#  4. one aapt link of the app's and every AAR's res -> resources.ap_ + com.brinerex.R (+ R.txt),
#     library R classes whose inner classes extend the app's
#  5. com/android/tools/test_config.properties for Robolectric
set -eu
B=$1; T=$2; EXCLUDED=$(echo $3); A=$T/aar; O=$T/aapt; G=$T/generated-sources/r; SRC=$T/src-main
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$O" "$G" "$SRC"; mkdir -p "$O" "$G" "$SRC" "$T/classes" "$T/test-classes/com/android/tools"

(cd "$B/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
  f=${f#./}
  case " $EXCLUDED " in *" $f "*) continue ;; esac
  mkdir -p "$SRC/$(dirname "$f")"; ln -s "$B/src/main/java/$f" "$SRC/$f"
done

# aapt2-only <macro name="x">value</macro> + @macro/x uses (material >= 1.7): inline the values, drop the macros
EXPAND_MACROS='use File::Find; my (%m, @f); find(sub { push @f, $File::Find::name if /\.xml$/ }, @ARGV);
for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>;
  $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g }
exit 0 unless %m;
for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
  for (1..5) { $t =~ s{\@macro/(\w+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
  $t =~ s{[ \t]*<macro name="[^"]+">[^<]*</macro>\n?}{}g;
  if ($t ne $o) { open $h, ">", $f or die; print $h $t; close $h } }'

S=""; PKGS=""
for aar in "$A"/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -f "$d/AndroidManifest.xml" ] &&
    PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-*          # @android:color/system_* (API 31)
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's@<id name=@<item type="id" name=@g' -e 's@<attr name="android:lStar"/>@@g' \
    -e 's@<dimen name="([^"]*)">([0-9.]+%p?)</dimen>@<item name="\1" type="dimen" format="fraction">\2</item>@g' \
    -e 's@<attr format="[^"]*" name="(android:[^"]*)"@<attr name="\1"@g' \
    -e 's@<attr name="(android:[^"]*)" format="[^"]*"@<attr name="\1"@g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  perl -e "$EXPAND_MACROS" "$d/res"
  S="$S -S $d/res"
done

rm -f "$T/classes/META-INF/MANIFEST.MF"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $S -A "$B/src/main/assets" \
  -I "$FW" -J "$G" --output-text-symbols "$O" -F "$O/resources.ap_"

APP=com.brinerex
R="$G/com/brinerex/R.java"
sed -i 's/public static final class/public static class/' "$R"
# androidx.core declares android:lStar (API 31) in ColorStateListItem; stripped above, so alias the index
# the library reads to its own app:lStar slot
L=$(sed -n 's/^int styleable ColorStateListItem_lStar \([0-9]*\)$/\1/p' "$O/R.txt")
[ -n "$L" ] && ! grep -q ColorStateListItem_android_lStar "$R" &&
  sed -i "s/^    public static class styleable {/&\n        public static final int ColorStateListItem_android_lStar = $L;/" "$R"
KINDS=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$R")
for p in $(echo "$PKGS" | tr ' ' '\n' | sort -u); do
  [ "$p" = "$APP" ] && continue
  f="$G/$(echo "$p" | tr . /)/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends $APP.R.$k {}"; done
    echo "}"; } > "$f"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$O/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$APP
EOP
