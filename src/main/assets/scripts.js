// Sizes the preview image or the logo to the page's width, keeping their aspect ratio.
function fitWidth(id, show) {
  var img = document.getElementById(id);
  if (!img) return;
  img.style.maxWidth = window.innerWidth + "px";
  img.style.maxHeight = window.innerHeight + "px";
  if (show) img.style.display = "block";
}
function setInitialDimensionsOfPreview() { fitWidth("thePreview", true); }
function setDimensionsOnResizePreview() { fitWidth("thePreview", false); }
function setDimensionsOfLogo() { fitWidth("theLogo", false); }
function setInitialDimensions() { }
function setDimensionsOnResize() { }
