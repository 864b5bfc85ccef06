#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) before the compilers:
#  1. unpacks the AARs that copy-dependencies put in BUILD/aar/<scope>/ and their classes.jar
#     onto the class paths (BUILD/classes, test-scope ones into BUILD/test-classes);
#  2. packages the app's and the AARs' resources with aapt into BUILD/resources.ap_ (read by Robolectric);
#  3. compiles the R classes that the AARs' code needs into BUILD/classes.
# Usage: android-prepare.sh BUILD_DIR FRAMEWORK_RES_APK   (run from the project directory)
set -euo pipefail

build=$1
framework=$2
aars=$build/aar
exploded=$build/aar-exploded
mkdir -p "$build/classes" "$build/test-classes"
rm -rf "$exploded" "$build/r-src" "$build/r-classes"

# Unzips a jar into a class directory, leaving out what javac/kotlinc must not see.
unjar() {
    unzip -qo "$1" -d "$2"
    rm -rf "$2/module-info.class" "$2/META-INF/versions"
}

res_dirs=()
for scope_dir in "$aars"/*/; do
    [ -d "$scope_dir" ] || continue
    scope=$(basename "$scope_dir")
    dest=$build/classes
    [ "$scope" = test ] && dest=$build/test-classes
    for aar in "$scope_dir"*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        out=$exploded/$name
        mkdir -p "$out"
        unzip -qo "$aar" -d "$out"
        [ -f "$out/classes.jar" ] && unjar "$out/classes.jar" "$dest"
        for lib in "$out"/libs/*.jar; do
            [ -f "$lib" ] && unjar "$lib" "$dest"
        done
        if [ "$scope" != test ] && [ -d "$out/res" ]; then
            res_dirs+=("$out/res")
        fi
    done
done
rm -rf "$aars"

# aapt (v1) cannot read some newer values: <id name=…/>, format= on android: attrs.
for res in "${res_dirs[@]}"; do
    find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
done

# Packages of the AARs whose code reads an R class.
packages=()
for out in "$exploded"/*/; do
    if [ -s "$out/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
s_args=()
for res in "${res_dirs[@]}"; do s_args+=(-S "$res"); done

main_pkg=${packages[0]:-}
custom=()
[ -n "$main_pkg" ] && custom=(--custom-package "$main_pkg")
# framework-res here is API 29: aapt gets a manifest copy without the attributes it lacks (API 31+);
# Robolectric reads the real manifest.
mkdir -p "$build/aapt"
sed -E 's/[[:space:]]*android:dataExtractionRules="[^"]*"//' src/main/AndroidManifest.xml > "$build/aapt/AndroidManifest.xml"
mkdir -p "$build/r-src"
aapt package -f -m --auto-add-overlay \
    -M "$build/aapt/AndroidManifest.xml" -I "$framework" \
    "${app_res[@]}" "${s_args[@]}" \
    -F "$build/resources.ap_" -J "$build/r-src" "${custom[@]}" \
    --output-text-symbols "$build"

[ -n "$main_pkg" ] || exit 0

# One full R (inner classes made extendable); every other package's R extends it.
full=$build/r-src/${main_pkg//.//}/R.java
sed -i -E 's/public static final class /public static class /' "$full"
classes=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) .*/\1/p' "$full")
for pkg in "${packages[@]:1}"; do
    [ "$pkg" = "$main_pkg" ] && continue
    file=$build/r-src/${pkg//.//}/R.java
    [ -f "$file" ] && continue
    mkdir -p "$(dirname "$file")"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for c in $classes; do echo "    public static final class $c extends $main_pkg.R.$c {}"; done
        echo "}"
    } > "$file"
done
find "$build/r-src" -name R.java > "$build/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$build/classes" @"$build/r-sources.txt"
