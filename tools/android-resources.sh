#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each library AAR's classes on the class path and
# runs Debian's aapt over the app's and the libraries' resources, giving R.java and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
res_args=() packages=()
for aar in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  case "$aar" in "$T"/test-aars/*) [ -e "$T/aars/$name.aar" ] && continue;; esac
  unzip -q -o "$aar" -d "$dir"
  out="$T/classes"; case "$aar" in "$T"/test-aars/*) out="$T/test-classes";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out" >/dev/null 2>&1 || true
  done
  case "$aar" in "$T"/test-aars/*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 and API 29's framework take these three rewrites of what aapt2 reads as it is.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#"android:lStar"#"android_lStar"#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
