#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources:
#  1. stages src/main/java without the files listed in src/build/left-out.txt (target/src-main)
#  2. rewrites the support-library AARs to AndroidX (src/build/Jetify.java)
#  3. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test} and puts
#     their classes.jar (and libs/*.jar) into target/classes or target/test-classes
#  4. patches AAR resources for Debian's aapt 1 (API 29), stages the app's res/ (res/navigation as res/xml)
#  5. runs aapt: R for the app package and every library package, and the resource APK (with assets)
#  6. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASEDIR="$1"        # ${project.basedir}
BUILD="$2"          # ${project.build.directory}
APP_PKG="$3"        # application package
JETIFIER_CP="$4"    # class path of jetifier-processor
EXTRA_PKGS="${5:-}" # packages that get an R besides the libraries' (colon separated)
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"

AAR_FILES="$BUILD/aar-files"
AARS="$BUILD/aars"
STAGED="$BUILD/aapt/res"
GEN="$BUILD/generated-sources/aapt"
APK="$BUILD/aapt/resources.ap_"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1: sources without the left-out files --------------------------------------------
SRC="$BUILD/src-main"
rm -rf "$SRC"; cp -r "$BASEDIR/src/main/java" "$SRC"
while IFS= read -r line; do
  case "$line" in ''|'#'*) continue ;; esac
  # shellcheck disable=SC2086
  (cd "$SRC" && rm -rf $line)
done < "$BASEDIR/src/build/left-out.txt"

# ---- 2: support library -> AndroidX -----------------------------------------------------
JET_ARGS=()
for f in "$AAR_FILES"/main/com.afollestad.material-dialogs.*.aar "$AAR_FILES"/main/me.zhanghai.android.materialprogressbar.*.aar; do
  [ -e "$f" ] || continue
  case "$f" in *-androidx.aar) continue ;; esac
  JET_ARGS+=("$f" "${f%.aar}-androidx.aar")
done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" "$BASEDIR/src/build/Jetify.java" "${JET_ARGS[@]}"
  for ((i = 0; i < ${#JET_ARGS[@]}; i += 2)); do rm -f "${JET_ARGS[i]}"; done
fi

# ---- 3: AAR classes -------------------------------------------------------------------
rm -rf "$AARS"
mkdir -p "$AARS/main" "$AARS/test" "$BUILD/classes" "$BUILD/test-classes"
for scope in main test; do
  classes_dir="$BUILD/classes"; [ "$scope" = test ] && classes_dir="$BUILD/test-classes"
  for f in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$AARS/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes_dir"; fi
    done
  done
  # keep META-INF/*.kotlin_module (kotlinc needs them for top-level extension functions)
  rm -rf "$classes_dir/META-INF/MANIFEST.MF" "$classes_dir/META-INF/versions" "$classes_dir/module-info.class"
done

# ---- 4: aapt 1 compatibility ------------------------------------------------------------
# <id name=".."/> (aapt2 only) -> <item type="id">; android:* attrs re-declared with a format;
# <dimen>30%</dimen> -> fraction item
find "$AARS/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name=#<item type="id" name=#g' \
  -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
  -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
  -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'

rm -rf "$STAGED"; mkdir -p "$(dirname "$STAGED")"
cp -r "$BASEDIR/src/main/res" "$STAGED"
# aapt 1 has no "navigation" type: graphs go to res/xml, R.navigation.* is added back below
NAV_NAMES=()
for nd in "$STAGED"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$STAGED/xml${nd#"$STAGED"/navigation}"
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    NAV_NAMES+=("$(basename "$f" .xml)")
    mv "$f" "$xd/"
  done
  rmdir "$nd"
done
{ grep -rlZ '@navigation/' "$STAGED" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'

RES_ARGS=(-S "$STAGED")
RES_DIRS=("$STAGED")
PKGS=()
for d in "$AARS"/main/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); RES_DIRS+=("$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
# aapt 1 rejects "@id/x" before "@+id/x" in one file: declare every id up front
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${RES_DIRS[@]}" || true; } | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$STAGED/values/zz_aapt1_ids.xml"

# ---- 5: aapt --------------------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
[ -n "$EXTRA_PKGS" ] && EXTRA="$EXTRA:$EXTRA_PKGS"
ASSETS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
"$AAPT" package -f -m --no-crunch --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$APK"

# an R that the sources hold themselves is built from there
find "$GEN" -name R.java -print0 | while IFS= read -r -d '' r; do
  [ -e "$SRC/${r#"$GEN"/}" ] && rm "$r"
done || true

# R.navigation.<graph> = R.xml.<graph>, in every generated R
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  find "$GEN" -name R.java -print0 | while IFS= read -r -d '' r; do
    block="        public static final class navigation {"$'\n'
    for n in "${NAV_NAMES[@]}"; do
      v=$(awk -v n="$n" '/public static final class xml \{/{x=1;next} x&&/^    \}/{x=0} x&&$0~"int "n"="{sub(/.*=/,"");sub(/;.*/,"");print}' "$r")
      block+="            public static final int $n=$v;"$'\n'
    done
    block+="        }"
    awk -v b="$block" '{l[NR]=$0} END{for(i=NR;i>0;i--) if(l[i]~/^}/){last=i;break}; for(i=1;i<=NR;i++){if(i==last)print b; print l[i]}}' "$r" > "$r.tmp"
    mv "$r.tmp" "$r"
  done
fi

# ---- 6: Robolectric's build-system properties ------------------------------------------
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "aapt: R for $APP_PKG and ${#PKGS[@]} library packages from ${#RES_DIRS[@]} res folders"
