#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Does what the Android
# Gradle plugin would do for a unit-test build, with Debian's aapt:
#   1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#   2. copies the AARs' classes.jar (+ libs/*.jar) content into target/classes (main AARs)
#      or target/test-classes (test-only AARs such as androidx.test:monitor),
#   3. runs aapt over the app's res/ plus every AAR's res/, producing
#        target/android/resources.ap_        (binary resources; Robolectric reads it)
#        target/generated-sources/aapt/**/R.java  (app R, extra packages' R, one R per AAR package)
#
# usage: android-resources.sh <basedir> <build-dir> [extra-packages, ':'-separated]
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
EXTRA=${3:-}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

OUT=$TARGET/android
GEN=$TARGET/generated-sources/aapt
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

command -v "$AAPT" >/dev/null 2>&1 || {
  echo "android-resources.sh: '$AAPT' not found; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || {
  echo "android-resources.sh: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || {
  echo "android-resources.sh: unzip not found; run: apt-get install -y unzip" >&2; exit 1; }

mkdir -p "$OUT" "$CLASSES" "$TEST_CLASSES"
rm -rf "$GEN" "$OUT/aar"
mkdir -p "$GEN" "$OUT/aar"

# unpack <list file> <classes dir>: unpacks each AAR named in the list (':'-separated paths, as
# written by dependency:build-classpath) into $OUT/aar/<list>-NN-<file>/ and copies its classes.
# Sets UNPACKED to the unpacked folders, in list order.
unpack() {
  local list=$1 classes=$2 aar dest jar rc i=0
  local -a aars=()
  UNPACKED=()
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true   # the file has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    # numbered: artifactIds are not unique (android.arch.core:runtime, android.arch.lifecycle:runtime)
    dest=$OUT/aar/$(basename "$list" .txt)-$(printf '%02d' "$i")-$(basename "$aar" .aar)
    mkdir -p "$dest"
    unzip -qq -o "$aar" -d "$dest"
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # META-INF (*.version, kotlin_module, MANIFEST.MF) is left out.
      # unzip exits 1 on warnings (an empty jar) and 11 when the -x pattern matched nothing.
      rc=0
      unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || rc=$?
      if [ "$rc" -ne 0 ] && [ "$rc" -ne 1 ] && [ "$rc" -ne 11 ]; then
        echo "android-resources.sh: unzip $jar failed ($rc)" >&2; exit 1
      fi
    done
    UNPACKED+=("$dest")
  done
}

unpack "$OUT/test-aars.txt" "$TEST_CLASSES"
unpack "$OUT/main-aars.txt" "$CLASSES"
MAIN_AARS=("${UNPACKED[@]}")

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
not_empty_dir() { [ -d "$1" ] && [ -n "$(ls -A "$1")" ]; }

app_package=$(manifest_package "$MANIFEST")

# -S/-A order = priority (first wins): the app, then the AARs in Maven's resolution order
# (depth-first: a library comes before the libraries it depends on, so it can override them).
res_args=(-S "$APP_RES")
asset_args=()
not_empty_dir "$APP_ASSETS" && asset_args+=(-A "$APP_ASSETS")
packages=()
for dir in "${MAIN_AARS[@]}"; do
  not_empty_dir "$dir/res" && res_args+=(-S "$dir/res")
  not_empty_dir "$dir/assets" && asset_args+=(-A "$dir/assets")
  # an R class is needed for every AAR whose code refers to R: non-empty R.txt
  # (or, for an AAR without R.txt, any res/)
  if [ -s "$dir/R.txt" ] || { [ ! -e "$dir/R.txt" ] && not_empty_dir "$dir/res"; }; then
    packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
done
if [ -n "$EXTRA" ]; then packages+=(${EXTRA//:/ }); fi

# the same R (same ids, all resources, final fields) is written for each of these packages
extra_args=()
extra_packages=$(printf '%s\n' "${packages[@]}" | { grep -v -x -F -e "$app_package" -e '' || true; } | sort -u | paste -sd: -)
if [ -n "$extra_packages" ]; then extra_args=(--extra-packages "$extra_packages"); fi

"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  "${extra_args[@]}"

# The library's code reads its resources as Res.<kind> and Res.<Kind>ResIds (Res.id and
# Res.IdResIds, Res.layout and Res.LayoutResIds, ...): Res is the library's R under another class
# name, each nested class kept and repeated under its XResIds name.
LIB_R=$GEN/com/dorreza/primarylibrary/R.java
if [ -f "$LIB_R" ]; then
  awk '
    /^public final class R \{/ { print "public final class Res {"; next }
    /^    public static final class [a-z]+ \{/ {
      kind = $5; camel = toupper(substr(kind, 1, 1)) substr(kind, 2)
      n = 0; inner = 1
    }
    inner { body[++n] = $0 }
    !inner { print }
    inner && /^    \}/ {
      for (i = 1; i <= n; i++) print body[i]
      sub("class " kind " \\{", "class " camel "ResIds {", body[1])
      for (i = 1; i <= n; i++) print body[i]
      inner = 0
    }
  ' "$LIB_R" > "$GEN/com/dorreza/primarylibrary/Res.java"
fi
