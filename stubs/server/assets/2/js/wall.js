// 本地资源包 2：积分墙页面的脚本
var wall = {
	start: function () {
		document.getElementById("offers").innerHTML = "<li>加载中…</li>";
	}
};
