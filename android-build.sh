#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that dependency:copy-dependencies
# copied to target/aars on the class path (androidx.test ones, which Robolectric brings, on the test
# class path), then has aapt build R for the app and the libraries, and target/resources.ap_ with
# the resources and assets that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-res" "$target/generated-sources/r"

res_dirs=()
while IFS= read -r aar; do
	case "$aar" in
		"$target"/aars/androidx/*) classes="$target/test-classes" ;;
		*) classes="$target/classes" ;;
	esac
	work=$(mktemp -d)
	unzip -q -o "$aar" -d "$work"
	for jar in "$work"/classes.jar "$work"/libs/*.jar; do
		[ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
	done
	if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
		dest="$target/aar-res/$(basename "$aar" .aar)"
		rm -rf "$dest" && mkdir -p "$dest" && cp -r "$work/res" "$dest/"
		res_dirs+=(-S "$dest/res")
	fi
	rm -rf "$work"
done < <(find "$target/aars" -name '*.aar' | sort)

extra_packages=android.support.asynclayoutinflater:android.support.compat:android.support.coordinatorlayout:android.support.coreui:android.support.coreutils:android.support.customview:android.support.drawerlayout:android.support.fragment:android.support.graphics.drawable:android.support.loader:android.support.mediacompat:android.support.slidingpanelayout:android.support.swiperefreshlayout:android.support.v4:android.support.v7.appcompat:android.support.v7.palette:android.support.v7.recyclerview:android.support.v7.viewpager

# The app's res comes first: the first -S wins.
aapt package -f -m --auto-add-overlay \
	-M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res "${res_dirs[@]}" \
	-A src/main/assets \
	-J "$target/generated-sources/r" \
	-F "$target/resources.ap_" \
	--extra-packages "$extra_packages"
