#!/usr/bin/env bash
# Run by Maven (pom.xml) after it copies the AAR libraries to target/aars: unpacks each one, puts the classes of its
# classes.jar into target/classes (on javac's and surefire's class paths), and runs aapt once over the app's and
# every library's res/, making R for the app and each library and target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes
resources=() packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "$top/$dir/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
