#!/bin/sh
# Links src/main/res with the resources of the AARs into the resource APK that Robolectric loads
# (target/resources.ap_) and writes R for the app's packages and for each AAR's package, so the
# libraries' own R classes (view tags, strings, styleables) exist at run time.
# Debian's aapt (aapt 1) reads older resource XML than the AARs ship, so each AAR's res/ is first
# copied with these rewrites: <id name=".."/> as <item type="id">, each @macro/ reference replaced
# by the macro's value, fractions and plain numbers in <dimen> as typed items, no format on an
# android: attribute that a styleable re-declares, android:lStar (API 31) left out, and no folders
# for API 30 and later (the framework that aapt links against is API 29).
# Usage: aar-resources.sh <target dir> <framework-res.apk> <app R packages, colon-separated>
set -e
target=$1
framework=$2
res=$target/aar-res
if [ ! -f $res/.done ]; then
  rm -rf $res
  mkdir -p $res
  for aar in $target/aar/*.aar; do
    name=$(basename $aar .aar)
    mkdir -p $res/$name
    (cd $res/$name && jar xf $aar res AndroidManifest.xml)
    [ -d $res/$name/res ] || rm -rf $res/$name
  done
  find $res -type d -regex '.*/res/[a-z]+-.*v3[0-9].*' -prune -exec rm -rf {} +
  cat $res/*/res/values/values.xml | grep -o '<macro name="[^"]*">[^<]*</macro>' \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' > $res/macros.sed
  find $res -path '*/res/*' -name '*.xml' -exec sed -i -E -f $res/macros.sed {} +
  find $res -path '*/res/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  find $res -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<macro [^>]*>[^<]*</macro>##g' \
    -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="android:lStar"[ ]*/>##g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e 's#<dimen name="([^"]*)">(-?[0-9.]+)</dimen>#<item name="\1" format="float" type="dimen">\2</item>#g' {} +
  touch $res/.done
fi
dirs=""
packages=$3
for lib in $res/*/; do
  dirs="$dirs -S ${lib}res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${lib}AndroidManifest.xml | head -1)"
done
packages=$(echo $packages | tr ':' '\n' | sort -u | paste -sd: -)
rm -rf $target/generated-sources/r
mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $dirs -A src/main/assets \
  -I $framework -J $target/generated-sources/r -F $target/resources.ap_ --extra-packages $packages
