#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aars (classes to target/classes, those of
# androidx.test to target/test-classes), then links the app's res with the libraries' res through
# Debian's aapt: R for the app and each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
pkg="$1"
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_dirs=(-S src/main/res)
extra=()
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  classes="$t/classes"
  case "$aar" in */androidx/test/*) classes="$t/test-classes" ;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
    # aapt v1 rejects <id name="x"/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} + 2>/dev/null || true
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] && [ "$classes" = "$t/classes" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$t/aars" -name '*.aar' | sort)

extra_arg=()
if [ ${#extra[@]} -gt 0 ]; then
  extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
fi
# The config asset is kept as JSON in src/main/config and written in the form SOLConfigService
# reads: Base64 of 8 filler characters and the JSON, one filler character inserted at index 10
# and one appended.
mkdir -p "$t/assets"
for f in src/main/config/*.json; do
  [ -f "$f" ] || continue
  enc=$( { printf '00000000'; cat "$f"; } | base64 -w0)
  printf '%s0%s0' "${enc:0:10}" "${enc:10}" > "$t/assets/$(basename "$f")"
done
assets=(-A "$t/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk "${extra_arg[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$pkg
PROPS
