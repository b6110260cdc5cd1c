#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Unpacks the AARs that target/aar holds (the app's
# classes into target/classes, the tests' own into target/test-classes), brings pdf.js from npm
# into the assets, links the app's and the libraries' resources with Debian's aapt2 against
# framework-res into target/resources.ap_, writes R for each package, and tells Robolectric
# where the resource APK is.
set -euo pipefail
cd "$(dirname "$0")/.."

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/unpacked" "$T/res-compiled" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar/unpacked" "$T/res-compiled" "$T/generated-sources/r" "$T/classes" \
    "$T/test-classes/com/android/tools" "$T/tmp"

links=()
packages=()
for aar in "$T"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    # the tests' own AARs give classes only
    if [ ! -e "$T/aar/main/$name.aar" ]; then
        unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$T/test-classes"
        continue
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res-compiled/$name.zip"
        links+=(-R "$T/res-compiled/$name.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# pdf.js for the viewer page, from the npm package pinned in package.json
[ -d node_modules/pdfjs-dist ] || npm ci --omit=optional --ignore-scripts --no-audit --no-fund
mkdir -p "$T/assets"
cp -r src/main/assets/. "$T/assets/"
cp node_modules/pdfjs-dist/legacy/build/pdf.min.js node_modules/pdfjs-dist/legacy/build/pdf.worker.min.js \
    "$T/assets/pdfviewer/"

aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    -A "$T/assets" --java "$T/generated-sources/r" --extra-packages "$extra" --auto-add-overlay \
    "${links[@]}" -R "$T/res-compiled/app.zip"

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
