#!/bin/bash
# Run by exec-maven-plugin in generate-sources (arg 1 = project basedir).
#  1. explodes target/aar-files/*.aar into target/aar/<name>/ and their classes.jar (+ libs/*.jar)
#     into target/classes; target/aar-test-files/*.aar classes into target/test-classes.
#  2. compiles src/main/res + every AAR's res with Debian's aapt (v1): R.java for the app package and
#     every library package (--extra-packages), and target/app.apk (binary resources.arsc + assets)
#     that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "${1:-.}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
T="$PWD/target"
GEN="$T/generated-sources/r"
APK="$T/app.apk"

explode() { # $1 = dir of .aar files, $2 = class output dir
  local aar name
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    rm -rf "$T/aar/$name"
    mkdir -p "$T/aar/$name"
    (cd "$T/aar/$name" && jar xf "$aar")
    for j in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF)
    done
  done
  return 0
}
rm -rf "$T/aar"
explode "$T/aar-files" "$T/classes"
explode "$T/aar-test-files" "$T/test-classes"

res_args=()
pkgs=()
for aar in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$GEN" "$APK"
mkdir -p "$GEN"
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -0 mp3 \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$APK"
