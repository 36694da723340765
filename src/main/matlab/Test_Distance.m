function [H, P, CI] = Test_Distance(d1, d2, s1, s2, m, n, C, tail)
%TEST_DISTANCE  Tests whether two measured distances differ.
%   [H, P, CI] = TEST_DISTANCE(D1, D2, S1, S2, M, N, C, TAIL) compares the
%   distance D1, the mean of M measurements with standard deviation S1, with
%   D2, the mean of N measurements with standard deviation S2, at confidence
%   level C. H is true when they differ, P is the p-value of F_Z for TAIL
%   ('both', the default, 'right' or 'left') and CI the confidence interval
%   of D1 - D2. Bad sample sizes or a bad C raise an error.
if nargin < 8
  tail = 'both';
end
msg = Test_mn_Error(m, n);
if isempty(msg)
  msg = Test_C_Error(C);
end
if ~isempty(msg)
  error(msg);
end
[~, P] = f_Z(d1, d2, s1, s2, m, n, tail);
H = P < 1 - C;
d = d1 - d2;
se = sqrt(s1.^2 ./ m + s2.^2 ./ n);
switch tail
  case 'both'
    h = sqrt(2) .* erfinv(C) .* se;
    CI = [d - h, d + h];
  case 'right'
    CI = [d - sqrt(2) .* erfinv(2 .* C - 1) .* se, Inf];
  case 'left'
    CI = [-Inf, d + sqrt(2) .* erfinv(2 .* C - 1) .* se];
end
end
