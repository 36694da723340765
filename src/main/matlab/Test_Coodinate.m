function [Z, P, D] = Test_Coodinate(x1, y1, x2, y2, s1, s2, m, n)
%TEST_COODINATE  Tests whether a point has moved.
%   [Z, P, D] = TEST_COODINATE(X1, Y1, X2, Y2, S1, S2, M, N) compares the
%   point (X1, Y1), the mean of M fixes whose coordinates have standard
%   deviation S1, with (X2, Y2), the mean of N fixes with S2. D is the
%   distance between them, Z that distance over its standard error and P the
%   chance of a Z at least as large from no movement (chi-square with two
%   degrees of freedom). Bad sample sizes raise an error.
msg = Test_mn_Error(m, n);
if ~isempty(msg)
  error(msg);
end
D = hypot(x2 - x1, y2 - y1);
Z = D ./ sqrt(s1.^2 ./ m + s2.^2 ./ n);
P = exp(-Z.^2 ./ 2);
end
