#!/usr/bin/env bash
# The Android part of the build, called by the pom:
#   android-build.sh main <aar paths, ':'-joined> <framework-res.apk>
#     unpacks each AAR's classes into target/classes, links the AARs' and the app's resources
#     with aapt2 into target/resources.apk, writes R.java for the app and R stubs for every
#     library package, and Robolectric's com/android/tools/test_config.properties.
#   android-build.sh test <aar paths>
#     unpacks the test-only AARs' classes into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
mode=$1 aars=${2:-} target=target
IFS=: read -r -a aar_list <<< "$aars"

unpack() { # <aar> <classes dir>
  local aar=$1 out=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$out"
  done
  rm -rf "$tmp"
}

if [[ $mode == test ]]; then
  mkdir -p "$target/test-classes"
  for aar in "${aar_list[@]}"; do [[ -n $aar ]] && unpack "$aar" "$target/test-classes"; done
  exit 0
fi

framework=$3
aapt2=$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)
work=$target/android gen=$target/generated-sources/r
mkdir -p "$target/classes" "$work/flat" "$gen"
stamp=$work/libraries.done
if [[ ! -f $stamp || $(cat "$stamp") != "$aars" ]]; then
  rm -rf "$work/flat" "$work/packages" && mkdir -p "$work/flat"
  for aar in "${aar_list[@]}"; do
    [[ -n $aar ]] || continue
    name=$(basename "$aar" .aar)
    unpack "$aar" "$target/classes"
    res=$(mktemp -d)
    unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' -d "$res" 2>/dev/null || true
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$res/AndroidManifest.xml" | head -n 1 >> "$work/packages"
    if [[ -d $res/res ]] && [[ -n $(ls -A "$res/res") ]]; then
      "$aapt2" compile --dir "$res/res" -o "$work/flat/$name.zip"
    fi
    rm -rf "$res"
  done
  echo "$aars" > "$stamp"
fi

"$aapt2" compile --dir src/main/res -o "$work/app.zip"
link=("$aapt2" link --auto-add-overlay -I "$framework" --manifest src/main/AndroidManifest.xml
      --java "$work/java" -o "$target/resources.apk" --min-sdk-version 21 --target-sdk-version 34)
for flat in "$work"/flat/*.zip; do [[ -f $flat ]] && link+=(-R "$flat"); done
link+=(-R "$work/app.zip")
[[ -d src/main/assets ]] && link+=(-A src/main/assets)
# Resource ids that the code names by number keep those numbers.
[[ -f src/main/stable-ids.txt ]] && link+=(--stable-ids src/main/stable-ids.txt)
rm -rf "$work/java"
"${link[@]}"

# The app's R, with its nested classes open, and one small R per library package that extends them.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
rm -rf "$gen" && mkdir -p "$gen"
app_dir=$gen/${app//.//}
mkdir -p "$app_dir"
sed 's/public static final class/public static class/' "$work/java/${app//.//}/R.java" > "$app_dir/R.java"
types=$(sed -n 's/^  public static class \([a-z_]*\) {/\1/p' "$app_dir/R.java")
sort -u "$work/packages" | grep -v -x -e "$app" -e '' | while read -r pkg; do
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$target/resources.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$app
EOF
